// Stand-in for ML Kit's RemoteModel: a model the model manager downloads, known by its name.
package com.google.mlkit.common.model;

public abstract class RemoteModel {

    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
