// Stands in for com.triggertrap.seekarc.SeekArc.OnSeekArcChangeListener, which the code calls by its
// shrunk name f (the SeekArc view is not served by Maven Central).
package com.triggertrap.seekarc;

public interface f {
    /** onProgressChanged */
    void a(SeekArc seekArc, int progress, boolean fromUser);

    /** onStartTrackingTouch */
    void a(SeekArc seekArc);

    /** onStopTrackingTouch */
    void b(SeekArc seekArc);
}
