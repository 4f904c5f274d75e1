/*
 * Serializable data holder for four image resource ids, a text, two ints named WidPer and HeiPer
 * and a flag, with plain getters and setters that check nothing. The no-argument constructor
 * leaves every id and both ints at 0, the text null and the flag false; the full constructor sets
 * all eight fields in its parameter order.
 */
package cn.ixvezo.wood_joints.structure.main;

import java.io.Serializable;

public class StructureModel implements Serializable{

    private int mFirstImgId;
    private int mSecondImgId;
    private int mThirdImgId;
    private int mFourImgId;
    private String mText;
    private int mWidPer;
    private int mHeiPer;
    private boolean isPoint;

    /**
     * The flag's accessors are named isPoint and setPoint rather than getter-style names.
     */
    public boolean isPoint() {
        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public int getFourImgId() {
        return mFourImgId;
    }

    public void setFourImgId(int fourImgId) {
        mFourImgId = fourImgId;
    }

    public StructureModel() {
    }

    public int getWidPer() {
        return mWidPer;
    }

    public void setWidPer(int widPer) {
        mWidPer = widPer;
    }

    public int getHeiPer() {
        return mHeiPer;
    }

    public void setHeiPer(int heiPer) {
        mHeiPer = heiPer;
    }

    public StructureModel(int firstImgId, int secondImgId, int thirdImgId, int fourImgId, String text, int widPer, int heiPer, boolean isPoint) {
        mFirstImgId = firstImgId;
        mSecondImgId = secondImgId;
        mThirdImgId = thirdImgId;
        mFourImgId = fourImgId;
        mText = text;
        mWidPer = widPer;
        mHeiPer = heiPer;
        this.isPoint = isPoint;
    }

    public int getFirstImgId() {
        return mFirstImgId;
    }

    public void setFirstImgId(int firstImgId) {
        mFirstImgId = firstImgId;
    }

    public int getSecondImgId() {
        return mSecondImgId;
    }

    public void setSecondImgId(int secondImgId) {
        mSecondImgId = secondImgId;
    }

    public int getThirdImgId() {
        return mThirdImgId;
    }

    public void setThirdImgId(int thirdImgId) {
        mThirdImgId = thirdImgId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
