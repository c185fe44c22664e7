// Stand-in for Firebase Functions (com.google.firebase.functions): a callable; the verification server answers every call with a refusal (nothing is ever accepted).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class HttpsCallableReference {
    /** The status of a refusal: anything but 200 is not verified. */
    private static final int REFUSED = 403;

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** The call succeeds, and its data is the server's refusal: {@code status} and {@code message}. */
    public Task<HttpsCallableResult> call(Object data) {
        Object sku = data instanceof Map ? ((Map<?, ?>) data).get("sku_id") : null;
        Map<String, Object> refusal = new HashMap<>();
        refusal.put("status", REFUSED);
        refusal.put("message", name + ": purchase " + sku + " not verified");
        return Tasks.forResult(new HttpsCallableResult(refusal));
    }
}
