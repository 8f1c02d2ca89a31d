// Stand-in for the host launcher's drag controller, handed to the workspace at setup.
package com.android.launcher3;

public class DragController {
}
