// Stand-in for ML Kit's RemoteModelManager: a download is recorded as a marker file in the app's files dir (in memory when no app runs).
package com.google.mlkit.common.model;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class RemoteModelManager {

    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    /** Used when there is no application to hold the markers. */
    private final Set<String> memory = new HashSet<>();

    private RemoteModelManager() {
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the conditions and fetches nothing: it records a marker (an empty file, or a key in
     * memory) and returns an already finished task, while ML Kit downloads in the background under
     * those conditions.
     */
    public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        File folder = folder(model.getClass());
        if (folder == null) {
            memory.add(key(model));
            return Tasks.forResult(null);
        }
        try {
            folder.mkdirs();
            new File(folder, model.getModelName()).createNewFile();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
        File folder = folder(model.getClass());
        if (folder == null) {
            memory.remove(key(model));
        } else {
            new File(folder, model.getModelName()).delete();
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> isModelDownloaded(RemoteModel model) {
        File folder = folder(model.getClass());
        return Tasks.forResult(folder == null ? memory.contains(key(model))
                : new File(folder, model.getModelName()).isFile());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        Set<String> names = new LinkedHashSet<>();
        File folder = folder(type);
        if (folder == null) {
            for (String key : memory) {
                if (key.startsWith(type.getName() + "/")) {
                    names.add(key.substring(type.getName().length() + 1));
                }
            }
        } else {
            String[] files = folder.list();
            if (files != null) {
                names.addAll(Arrays.asList(files));
            }
        }
        Set<T> models = new LinkedHashSet<>();
        for (String name : names) {
            // Only translation models are rebuilt from names, so other types give an empty set
            // here, unlike ML Kit.
            if (type == TranslateRemoteModel.class) {
                models.add((T) new TranslateRemoteModel.Builder(name).build());
            }
        }
        return Tasks.forResult(models);
    }

    private static String key(RemoteModel model) {
        return model.getClass().getName() + "/" + model.getModelName();
    }

    /** <files dir>/mlkit_models/<model class>, or null when no application is running. */
    private static File folder(Class<?> type) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : new File(new File(app.getFilesDir(), "mlkit_models"), type.getSimpleName());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
