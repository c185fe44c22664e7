// Stand-in for ML Kit's DownloadConditions: the conditions for a model download (none are needed here).
package com.google.mlkit.common.model;

public class DownloadConditions {

    private DownloadConditions() {
    }

    public static class Builder {

        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
