// Stand-in for com.github.florent37:viewtooltip (not served by a registry Maven reads): the side of
// the anchor a tooltip is shown on (ViewTooltip.Position in the library).
package com.github.florent37.viewtooltip;

public enum TooltipPosition {
    TOP,
    BOTTOM
}
