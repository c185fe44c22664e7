// Stand-in for Play services Vision's Text: one recognized element (block, line or word).
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

public interface Text {

    String getValue();

    Rect getBoundingBox();

    List<? extends Text> getComponents();
}
