/*
 * Lets a user resize a rectangle by dragging one of eight handles: four edges and four corners.
 * Each handle is an inner class that edits the shared rect field in place. A handle's drag clamps
 * the move to limits built from the container's rectangle, with the opposite sides held 100 units
 * away. When ratioFixed is on (setRect turns it on), edge drags also move the two adjacent sides
 * symmetrically, and corner drags are projected onto the rect's diagonal, so the aspect ratio is
 * kept.
 */
package app.draggable;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

public final class DraggableRect {
	public RectProvider container;//resizing limited to container bounds

	public EdgeTop top = new EdgeTop();
	public EdgeRight right = new EdgeRight();
	public EdgeBottom bottom = new EdgeBottom();
	public EdgeLeft left = new EdgeLeft();
	public CornerTopRight topRight = new CornerTopRight();
	public CornerTopLeft topLeft = new CornerTopLeft();
	public CornerBottomRight bottomRight = new CornerBottomRight();
	public CornerBottomLeft bottomLeft = new CornerBottomLeft();
	/**
	 * If a caller takes the first handle whose hitTest succeeds, corners win over edges where a
	 * corner circle overlaps an edge band.
	 */
	public DragHandle[] handles = new DragHandle []{topLeft, topRight, bottomLeft, bottomRight, top, left, bottom, right};

	public RectF rect;
	public boolean ratioFixed = true;

	public DraggableRect(RectF rect, RectProvider container) {
		setRect(rect);
		this.container = container;
	}

	public abstract class ResizeHandle implements DragHandle {
		public abstract void resize(float dx, float dy);
		public abstract boolean isOutward(float dx, float dy);
		/**
		 * Returns the region the moving edge may reach: the container rectangle r, with the side
		 * facing the opposite edge pulled in to 100 units from it.
		 */
		public abstract RectF getLimit(RectF r);
	}

	public abstract class HorizontalEdgeHandle extends ResizeHandle {
		@Override
		public final boolean hitTest(float x, float y) {
			// A hit lies within 40 units of the edge line, strictly between left and right.
			if (x > rect.left && x<rect.right && Math.abs(y - getEdge()) < 40)
				return true;
			return false;
		}

		public abstract float getEdge();

		@Override
		public final void drag(float dx, float dy) {
			if (dy == 0) return;
			RectF limit = getLimit(container.getRect());
			float edge = getEdge();
			if (ratioFixed) {
				// Trace: for a rect 200 wide and 100 high, ratio is 0.5; dragging the bottom down
				// by dy 20 gives dleft 20, half of the width growth of 40 that keeps the ratio.
				float ratio = rect.height() / rect.width();
				float dleft = Math.abs(dy / ratio) / 2;
				boolean outward = isOutward(dx, dy);
				// sign works out to +1 for the bottom edge and -1 for the top edge in either
				// direction, which turns the unsigned width change into the edge's signed move.
				float sign = (dy > 0) ^ outward ? -1 : +1;
				float dd;

				if (outward) {
					// Growth per side is capped by the room left on both the left and the right
					// within the limit, so the centred widening stays inside the container.
					float tleft = Math.min(limit.right - rect.right, dleft);
					float tright = Math.min(rect.left - limit.left , tleft);
					dd = 2 *  tright;
				} else {
					// Shrinking is capped so the width never drops below 100.
					dd = - 2 * Math.min((rect.width() - 100) / 2, dleft);
				}
				dd *= sign;

				// clip
				dd = Math.min(Math.max(dd * ratio, limit.top - edge), limit.bottom- edge);
				//back to width
				dx = sign * dd / ratio;
				dy = dd;
			} else {
				// With a free ratio only this edge moves, clamped to the limit.
				dx=0;
				dy = Math.min(Math.max(dy, limit.top - edge), limit.bottom- edge);
			}

			resize(dx, dy);
		}
	}

	public abstract class VerticalEdgeHandle extends ResizeHandle {
		@Override
		public final boolean hitTest(float x, float y) {
			if (y > rect.top && y < rect.bottom && Math.abs(x - getEdge()) < 40)
				return true;
			return false;
		}

		public abstract float getEdge();

		@Override
		public final void drag(float dx, float dy) {
			if (dx == 0) return;
			RectF limit = getLimit(container.getRect());
			float edge = getEdge();
			if (ratioFixed) {
				// Mirrors the horizontal case with the axes swapped: ratio is width over height,
				// and dd first measures a height change that resize splits between top and bottom.
				float ratio = rect.width() / rect.height();
				float dtop = Math.abs(dx / ratio) / 2;
				boolean outward = isOutward(dx, dy);
				float sign = (dx > 0) ^ outward ? -1 : +1;
				float dd;

				if (outward) {
					float tbottom = Math.min(limit.bottom - rect.bottom, dtop);
					float ttop = Math.min(rect.top - limit.top , tbottom);
					dd =  2 * ttop;
					Log.d("DraggableRect", "cdy "+dd);
				} else {
					dd = - 2 * Math.min((rect.height() - 100) / 2, dtop);
				}
				dd *= sign;

				// clip
				dd = Math.min(Math.max(dd * ratio, limit.left - edge), limit.right- edge);
				//back to height
				dy = sign * dd / ratio;
				dx = dd;
			} else {
				dy = 0;
				dx = Math.min(Math.max(dx, limit.left - edge), limit.right- edge);
			}
			resize(dx, dy);
		}
	}

	public abstract class CornerHandle implements DragHandle {
		public abstract RectF getBounds(RectF r);
		public abstract PointF getAnchor();
		/**
		 * Direction the anchor moves along to keep the ratio; the y sign is flipped for top-right
		 * and bottom-left, whose diagonals run the other way.
		 */
		public abstract PointF getExtent();

		public abstract void moveBy(float dx, float dy);

		@Override
		public final boolean hitTest(float tx, float ty) {
			PointF anchor = getAnchor();
			float dx = tx - anchor.x;
			float dy = ty - anchor.y;
			// A hit is a touch inside a 40-unit circle around the corner.
			return dx * dx + dy * dy < 40 * 40;
		}

		@Override
		public final void drag(float dx, float dy) {
			RectF bounds = getBounds(container.getRect());
			PointF anchor = getAnchor();
			// Bounds are shifted relative to the anchor, so they limit the drag vector directly.
			RectF dbounds = new RectF(
					bounds.left - anchor.x,
					bounds.top- anchor.y,
					bounds.right- anchor.x,
					bounds.bottom- anchor.y
					);

			if (ratioFixed) {
				if (dx == 0 && dy ==0) return;
				PointF c = getExtent();
				// Example: a 300 by 100 rect dragged at the bottom-right by (30, 0) projects onto
				// (300, 100) as about (27, 9), which keeps 3:1.
				PointF proj = project(dx, dy, c.x, c.y);
				// A drag perpendicular to the diagonal moves nothing, and this return also keeps
				// clip from dividing by a zero x.
				if (proj.x == 0) return;
				Log.d("DraggableRect", "dx:"+dx+" dy:"+dy+" c:"+c+" proj:"+proj);

				clip(proj, dbounds);
				Log.d("DraggableRect", "dbounds:"+dbounds+" cliped:"+proj);
				moveBy(proj.x, proj.y);
			} else {
				// With a free ratio each component is clamped to the relative bounds on its own.
				PointF newDest = new PointF(dx, dy);
				newDest.y = Math.max(dbounds.top, newDest.y);
				newDest.y = Math.min(dbounds.bottom, newDest.y);
				newDest.x= Math.max(dbounds.left, newDest.x);
				newDest.x = Math.min(dbounds.right, newDest.x);
				moveBy(newDest.x , newDest.y);
			}
		}
	}

	/**
	 * Stores the given RectF itself, so handles edit the caller's object in place, and ratio
	 * locking is switched back on.
	 */
	public void setRect(RectF rect) {
		this.rect = rect;
		Log.d("DraggableRect", "fixRectRatio true");
		ratioFixed = true;
	}


	// projects the drag vector (dx, dy) onto the direction (cx, cy)
	static public PointF project(float dx, float dy, float cx, float cy) {
		// q/(a*b) is the cosine between the two vectors, so p is the signed length of the drag
		// along (cx, cy); a zero drag makes this 0/0, which is why drag returns early on (0, 0).
		float q = dx*cx + dy*cy;
		float b = (float) Math.sqrt(dx*dx + dy*dy);
		float a = (float) Math.sqrt(cx*cx + cy*cy);
		float p = b * (q / (a*b));
		return new PointF(p*cx/a, p*cy/a);
	}

	// shrinks p along its own direction until it lies inside r
	static public PointF clip(PointF p, RectF r) {

		// k is taken once, so each clamp slides p along the same line through the origin. Example:
		// p (50, 25) against right 40 becomes (40, 20).
		float k = p.y / p.x;
		if (p.x < r.left) {
			p.x = r.left;
			p.y = p.x * k;
		}

		if (p.y < r.top) {
			p.y = r.top;
			p.x = p.y / k;
		}

		if (p.x > r.right) {
			p.x = r.right;
			p.y = p.x * k;
		}

		if (p.y > r.bottom) {
			p.y = r.bottom;
			p.x = p.y / k;
		}

		return p;
	}

	public final class EdgeBottom extends HorizontalEdgeHandle {
		@Override
		public boolean isOutward(float dx, float dy) {
			return (dy > 0);
		}

		@Override
		public RectF getLimit(RectF r) {
			// The bottom may rise no closer than 100 to the top and may fall as far as the
			// container bottom.
			return new RectF(r.left, rect.top + 100, r.right, r.bottom);
		}

		@Override
		public void resize(float dx, float dy) {
			rect.bottom += dy;
			// dx is the total width change, split in half on each side so the horizontal centre
			// stays put.
			rect.left -= dx / 2;
			rect.right += dx / 2;
		}

		@Override
		public float getEdge() {
			return rect.bottom;
		}
	}
	public final class EdgeTop extends HorizontalEdgeHandle {
		@Override
		public boolean isOutward(float dx, float dy) {
			return (dy < 0);
		}
		@Override
		public RectF getLimit(RectF r) {
			// The top may drop no closer than 100 to the bottom.
			return new RectF(r.left, r.top, r.right, rect.bottom - 100);
		}
		@Override
		public void resize(float dx, float dy) {
			rect.top += dy;
			rect.left -= dx / 2;
			rect.right += dx / 2;
		}

		@Override
		public float getEdge() {
			return rect.top;
		}

		}
	public final class EdgeLeft extends VerticalEdgeHandle {

		@Override
		public boolean isOutward(float dx, float dy) {
			return (dx < 0);
		}

		@Override
		public RectF getLimit(RectF r) {
			// The left may move right only until it is 100 from the right side.
			return new RectF(r.left, r.top, rect.right - 100, r.bottom);
		}
		@Override
		public void resize(float dx, float dy) {
			rect.left += dx;
			rect.top -= dy / 2;
			rect.bottom += +dy / 2;
		}

		@Override
		public float getEdge() {
			return rect.left;
		}
	}
	public final class EdgeRight extends VerticalEdgeHandle {
		@Override
		public boolean isOutward(float dx, float dy) {
			return (dx > 0);
		}
		@Override
		public RectF getLimit(RectF r) {
			// The right may move left only until it is 100 from the left side.
			return new RectF(rect.left + 100, r.top, r.right, r.bottom);
		}
		@Override
		public void resize(float dx, float dy) {
			rect.right += dx;
			rect.top -= dy /2;
			rect.bottom += dy / 2;
		}

		@Override
		public float getEdge() {
			return rect.right;
		}
	}

	public final class CornerTopLeft extends CornerHandle {
		@Override
		public RectF getBounds(RectF r) {
			// The top-left corner may reach the container's top-left and come no nearer than 100
			// to the right and bottom sides.
			return new RectF(r.left, r.top, rect.right - 100, rect.bottom - 100);
		}

		@Override
		public PointF getAnchor() {
			return new PointF(rect.left, rect.top);
		}

		@Override
		public PointF getExtent() {
			return new PointF(rect.width(), rect.height());
		}

		@Override
		public void moveBy(float dx, float dy) {
			// Only the two sides meeting at this corner move; the opposite corner stays fixed.
			rect.top += dy;
			rect.left += dx;
		}
	}

	public final class CornerTopRight extends CornerHandle {
		@Override
		public RectF getBounds(RectF r) {
			return new RectF(rect.left + 100, r.top, r.right, rect.bottom - 100);
		}

		@Override
		public PointF getAnchor() {
			return new PointF(rect.right, rect.top);
		}
		@Override
		public PointF getExtent() {
			return new PointF(rect.width(), -rect.height());
		}
		@Override
		public void moveBy(float dx, float dy) {
			rect.top += dy;
			rect.right += dx;
		}
	}

	public final class CornerBottomLeft extends CornerHandle {
		@Override
		public RectF getBounds(RectF r) {
			return new RectF(r.left, rect.top + 100, rect.right - 100, r.bottom);
		}
		@Override
		public PointF getAnchor() {
			return new PointF(rect.left, rect.bottom);
		}
		@Override
		public PointF getExtent() {
			return new PointF(rect.width(), -rect.height());
		}
		@Override
		public void moveBy(float dx, float dy) {
			rect.bottom += dy;
			rect.left += dx;
		}
	}

	public final class CornerBottomRight extends CornerHandle {
		@Override
		public RectF getBounds(RectF r) {
			// The bottom-right corner stays at least 100 right of the left side and 100 below the
			// top, and within the container's right and bottom.
			return new RectF(rect.left + 100, rect.top + 100, r.right, r.bottom);
		}
		@Override
		public PointF getAnchor() {
			return new PointF(rect.right, rect.bottom);
		}
		@Override
		public PointF getExtent() {
			return new PointF(rect.width(), rect.height());
		}

		@Override
		public void moveBy(float dx, float dy) {
			rect.bottom += dy;
			rect.right += dx;
		}
	}
}
