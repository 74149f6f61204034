/*
 * Turns raw touch events into drag and fling callbacks on a DragListener. An ACTION_DOWN obtains a
 * VelocityTracker and records the start point. Moves report no drag until the pointer has
 * travelled at least touchSlop; after that, each move reports its delta and advances lastX/lastY.
 * ACTION_UP reports a fling if the tracked speed reaches minFlingVelocity, and UP or CANCEL
 * releases the tracker. After every event pointerIndex is refreshed from activePointerId, so
 * pointerX/pointerY read the tracked finger on the next event.
 */
package app.draggable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.gesture.DragListener;

public final class DragGestureDetector {
	/**
	 * Both thresholds come from ViewConfiguration, scaled for the device density, so they are in
	 * pixels.
	 */
	public final float minFlingVelocity;
	public final float touchSlop;

	public float lastX, lastY;

	public boolean dragging;

	//Touch information
	public int activePointerId = -1;
	/**
	 * Index of the active pointer, recomputed at the end of onTouchEvent and read by
	 * pointerX/pointerY on the following call.
	 */
	public int pointerIndex = 0;

	public VelocityTracker velocityTracker;

	public DragListener listener;

	public DragGestureDetector(Context context, DragListener listener) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;
	}

	/**
	 * If pointerIndex does not fit this event and getX(int) throws, the primary pointer's
	 * coordinate is used instead.
	 */
	public float pointerX(MotionEvent ev) {
		try {
			return ev.getX(pointerIndex);
		} catch (Exception e) { return ev.getX();}
	}
	public float pointerY(MotionEvent ev) {
		try {
			return ev.getY(pointerIndex);
		} catch (Exception e) {return ev.getY();}
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Remember where we started (for dragging)
				activePointerId = event.getPointerId(0);

				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}

				lastX = pointerX(event);
				lastY = pointerY(event);

				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				final float x = pointerX(event);
				final float y = pointerY(event);

				// Calculate the distance moved
				final float dx = x - lastX;
				final float dy = y - lastY;

				// Start dragging?
				if (!dragging) {
					// Example: with touchSlop 8, a move of dx 6 and dy 6 covers about 8.49, so
					// dragging starts on this event and this same delta is reported.
					dragging = (Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop);
				}

				// Drag the view around
				if (dragging) {
					listener.drag(event, dx, dy);

					// Remember this touch position for the next move event
					lastX = x;
					lastY = y;
					VelocityTracker vt = velocityTracker;
					if (null != vt) {
						vt.addMovement(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				activePointerId = -1;
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				activePointerId = -1;

				if (dragging && velocityTracker != null) {
					lastX = pointerX(event);
					lastY = pointerY(event);
					// Compute velocity in pixels per second
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					float vX = velocityTracker.getXVelocity();
					float vY = velocityTracker.getYVelocity();

					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The velocity is negated before it reaches the listener, and the fling is
						// reported only if either axis reaches minFlingVelocity.
						listener.fling(event, -vX, -vY);
					}
				}
				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_POINTER_UP: {
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}
		}


			// With no active pointer (after UP or CANCEL) this looks up pointer id 0; if that id
			// is absent the index is -1, and pointerX/pointerY fall back to getX()/getY() when the
			// indexed read throws.
			pointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

	}
}
