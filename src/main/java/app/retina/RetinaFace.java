/*
 * Holds one detection result unpacked from a flat array of 21 doubles: a center, size, angle, ten
 * contour values, a four-value box and the sensor size. The result can be passed between
 * components as a Parcelable. computeCropTransform derives a crop rectangle clamped to the 0 to 1
 * range from the contour points, and rotationMatrix builds a transform that undoes the angle and
 * recenters the result.
 */
package app.retina;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.util.SizeF;

import java.util.Arrays;

/**
 * 视网膜对象
 */
public final class RetinaFace implements Parcelable {
    /**
     * 中心坐标数据
     */
    public double[] center;
    /**
     * 宽
     */
    public double width;
    /**
     * 高
     */
    public double height;
    /**
     * 角度
     */
    public double angle;
    /**
     * 轮廓坐标
     */
    public double[] contour;
    /***
     * 配置
     */
    public double[] box;
    /**
     * 传感器宽
     */
    public double sensorWidth;
    /**
     * 传感器高
     */
    public double sensorHeight;

    /**
     * 构造函数
     * @param gd 二维点坐标
     */
    public RetinaFace(double[] gd) {
        // Expects at least 21 values: indices 0-1 are the center, 2-4 width, height and angle,
        // 5-14 the contour, 15-18 the box and 19-20 the sensor size. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.center = new double[]{ gd[0], gd[1] };
        this.width = gd[2];
        this.height = gd[3];
        this.angle = gd[4];
        this.contour = Arrays.copyOfRange(gd, 5, 15);
        this.box = new double[]{ gd[15], gd[16], gd[17], gd[18] };
        this.sensorWidth = gd[19];
        this.sensorHeight = gd[20];
    }

    /**
     * 裁切对装缩放
     * @param top 上
     * @param bottom 下
     * @param left 左
     * @param right 右
     * @return 变换矩阵
     */
    public final Pair<Matrix, SizeF> computeCropTransform(int top, int bottom, int left, int right){
        // Contour values form (x, y) pairs. eyesX/eyesY average points 0 and 1, and mouthX/mouthY
        // average points 3 and 4. For example, pairs (0.4,0.4),(0.6,0.4) and (0.45,0.6),(0.55,0.6)
        // on a 1:1 sensor give dx 0, dy -0.2 and both spans 0.2.
        double eyesX = (contour[0] + contour[2]) / 2.0;
        double eyesY;
        double mouthX = (contour[6] + contour[8]) / 2.0;
        double mouthY;
        double dx;
        double dy;

        // 求得横向左右眼距离
        eyesY = (contour[1] + contour[3]) / 2.0;
        mouthY = (contour[7] + contour[9]) / 2.0;
        dx = eyesX - mouthX;
        dy = eyesY - mouthY;

        // 参数求得分类
        double aspect = sensorWidth / sensorHeight;

        //两眼横距
        double dyScaledSquared = Math.pow((dy / aspect), 2);
        double spanX = Math.sqrt(Math.pow(dx, 2) + dyScaledSquared);

        //两眼纵距
        double dxScaledSquared = Math.pow((dx * aspect), 2);
        double spanY = Math.sqrt(Math.pow(dy, 2) + dxScaledSquared);
        // Each edge extends from the eyes point by the span times that edge's multiplier, then is
        // clamped to 0..1. Continuing the example with top 1, bottom 2, left 1 and right 1 gives x
        // from 0.3 to 0.7 and y from 0.2 to 0.8, a size of 0.4 by 0.6.
        double maxY = Math.min(1.0, eyesY + (spanY * bottom));
        double minX = Math.max(0.0, eyesX - (spanX * left));
        double maxX = Math.min(1.0, eyesX + (spanX * right));
        double minY = Math.max(0.0, eyesY - (spanY * top));
        SizeF size = new SizeF((float)(maxX - minX), (float)(maxY - minY));
        Matrix matrix = new Matrix();
        // The translation reduces to (-minX, -minY), which moves the crop's top-left corner to the
        // origin; in the example that is (-0.3, -0.2).
        matrix.postTranslate((float) (eyesX - minX - eyesX), (float) (eyesY - minY - eyesY));
        return new Pair<>(matrix, size);
    }

    /**
     * 旋转对角
     * @return 转置矩阵
     */
    public final Matrix rotationMatrix() {
        Matrix matrix = new Matrix();
        Log.d("RetinaResultFace", "rotation: " + '-' + angle);
        // Rotates by the negated angle about the center, then shifts the center to (width/2,
        // height/2).
        matrix.setRotate((float) -angle, (float) center[0], (float) center[1]);
        matrix.postTranslate((float) (width / 2.0 - center[0]), (float) (height / 2.0  - center[1]));
        return matrix;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDoubleArray(this.center);
        parcel.writeDouble(this.width);
        parcel.writeDouble(this.height);
        parcel.writeDouble(this.angle);
        parcel.writeDoubleArray(this.contour);
        parcel.writeDoubleArray(this.box);
        parcel.writeDouble(this.sensorWidth);
        parcel.writeDouble(this.sensorHeight);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * 构造函数
     * @param parcel 二维对象坐标点
     */
    public RetinaFace(Parcel parcel) {
        center = parcel.createDoubleArray();
        width = parcel.readDouble();
        height = parcel.readDouble();
        angle = parcel.readDouble();
        // The contour and box arrays are preallocated and filled in place, so the parcel must hold
        // exactly 10 contour values and 4 box values, in the order writeToParcel wrote them.
        contour = new double[10];
        parcel.readDoubleArray(contour);
        box = new double[4];
        parcel.readDoubleArray(box);
        sensorWidth = parcel.readDouble();
        sensorHeight = parcel.readDouble();
    }

    /**
     * 对象创建者
     */
    public static final Creator<RetinaFace> CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new RetinaFace(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new RetinaFace[size];
        }
    };

}
