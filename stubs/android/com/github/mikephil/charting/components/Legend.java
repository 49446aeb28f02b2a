// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): keeps what it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
