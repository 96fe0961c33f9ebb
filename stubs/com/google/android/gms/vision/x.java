/*
 * Stand-in for Google Play services' vision multi-processor builder: the processor it builds gives
 * each face id its own tracker from the factory.
 */
package com.google.android.gms.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class x {
    private final y factory;

    public x(y factory) {
        this.factory = factory;
    }

    public Processor a() {
        return new Processor(factory);
    }

    /** Hands each frame's faces to their trackers. */
    public static class Processor {
        private final y factory;
        private final Map<Integer, aa> trackers = new HashMap<>();

        Processor(y factory) {
            this.factory = factory;
        }

        public void receiveDetections(l detections) {
            for (int i = 0; i < detections.faces.size(); i++) {
                int id = detections.faces.keyAt(i);
                Object face = detections.faces.valueAt(i);
                if (!trackers.containsKey(id)) {
                    aa tracker = factory.a(face);
                    tracker.a(id, face);
                    trackers.put(id, tracker);
                }
                trackers.get(id).a(detections, face);
            }
            for (Iterator<Map.Entry<Integer, aa>> it = trackers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, aa> entry = it.next();
                // A face missing once ends its tracker at once in this stub; the real processor
                // waits some missing frames first, three by default.
                if (detections.faces.indexOfKey(entry.getKey()) < 0) {
                    entry.getValue().a(detections);
                    entry.getValue().a();
                    it.remove();
                }
            }
        }
    }
}
