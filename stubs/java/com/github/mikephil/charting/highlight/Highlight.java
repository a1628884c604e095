// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value of a chart. Only its type is used, as a parameter of MarkerView.refreshContent.
 */
public class Highlight {
}
