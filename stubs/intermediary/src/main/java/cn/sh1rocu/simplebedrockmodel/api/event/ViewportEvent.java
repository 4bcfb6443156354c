// Stand-in for the model library's camera event, fired by the renderer with a roll. Priorities are not kept.
package cn.sh1rocu.simplebedrockmodel.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ViewportEvent {
    public static final int LOWEST = -100;
    public static final Callbacks CAMERA = new Callbacks();

    private final float roll;

    public ViewportEvent(float roll) {
        this.roll = roll;
    }

    public float getRoll() {
        return roll;
    }

    public static final class Callbacks {
        private final List<Consumer<ViewportEvent>> listeners = new CopyOnWriteArrayList<>();

        public void register(int priority, Consumer<ViewportEvent> listener) {
            listeners.add(listener);
        }

        /** The renderer's part. */
        public void fire(float roll) {
            ViewportEvent event = new ViewportEvent(roll);
            listeners.forEach(listener -> listener.accept(event));
        }
    }
}
