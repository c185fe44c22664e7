// Stand-in for Firebase Functions (com.google.firebase.functions): a callable; every call fails (no verification server: nothing is ever accepted).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException(
                "Function " + name + " refused the call: no server is reachable here"));
    }
}
