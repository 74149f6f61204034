package androidx.camera.video;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's QualitySelector (CameraX is not served here): the qualities to try, best first. */
public final class QualitySelector {
    public final List<Quality> qualities;

    private QualitySelector(List<Quality> qualities) {
        this.qualities = qualities;
    }

    public static QualitySelector fromOrderedList(List<Quality> qualities) {
        return new QualitySelector(new ArrayList<>(qualities));
    }
}
