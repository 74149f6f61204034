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
        double leftEye = (contour[0] + contour[2]) / 2.0;
        double leftEyeRatio;
        double rightEye = (contour[6] + contour[8]) / 2.0;
        double rightEyeRatio;
        double rightEyeDistance;
        double leftEyeDistance;

        // 求得横向左右眼距离
        leftEyeRatio = (contour[1] + contour[3]) / 2.0;
        rightEyeRatio = (contour[7] + contour[9]) / 2.0;
        rightEyeDistance = leftEye - rightEye;
        leftEyeDistance = leftEyeRatio - rightEyeRatio;

        // 参数求得分类
        double side_by_height = sensorWidth / sensorHeight;

        //两眼横距
        double value1 = Math.pow((leftEyeDistance / side_by_height), 2);
        double distance1 = Math.sqrt(Math.pow(rightEyeDistance, 2) + value1);

        //两眼纵距
        double value2 = Math.pow((rightEyeDistance * side_by_height), 2);
        double distance2 = Math.sqrt(Math.pow(leftEyeDistance, 2) + value2);
        double distance3 = leftEyeRatio;
        double maxX = Math.min(1.0, distance3 + (distance2 * bottom));
        double distance5 = distance2;
        double minX = Math.max(0.0, leftEye - (distance1 * left));
        double maxY = Math.min(1.0, leftEye + (distance1 * right));
        double minY = Math.max(0.0, distance3 - (distance5 * top));
        SizeF size = new SizeF((float)(maxY - minX), (float)(maxX - minY));
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) (leftEye - minX - leftEye), (float) (distance3 - minY - distance3));
        return new Pair<>(matrix, size);
    }

    /**
     * 旋转对角
     * @return 转置矩阵
     */
    public final Matrix rotationMatrix() {
        Matrix matrix = new Matrix();
        Log.d("RetinaResultFace", "rotation: " + '-' + angle);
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
