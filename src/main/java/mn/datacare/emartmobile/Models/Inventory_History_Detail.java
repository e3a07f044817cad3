/*
 * Holds seven double values, dD1 to dD7, plus a seq String. getD turns an index from 1 to 7 into
 * the matching value rounded to an int.
 */
package mn.datacare.emartmobile.Models;

public class Inventory_History_Detail {


    private double dD7;
    private double dD6;
    private double dD5;
    private double dD4;
    private double dD3;
    private double dD2;
    private double dD1;
    private String seq;


    /**
     * Any num outside 1 to 7 returns 0, which cannot be told apart from a stored value that rounds
     * to 0.
     */
    public int getD(int num){
        return
        num==1 ? roundToInt(dD1) :
        num==2 ? roundToInt(dD2) :
        num==3 ? roundToInt(dD3) :
        num==4 ? roundToInt(dD4) :
        num==5 ? roundToInt(dD5) :
        num==6 ? roundToInt(dD6) :
        num==7 ? roundToInt(dD7) :
        0;

    }

    /**
     * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2, and the long result is
     * then cast to int.
     */
    public int roundToInt(double d){
        return (int) Math.round(d);
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public double getdD7() {
        return dD7;
    }

    /**
     * The setters take an int and widen it to double, so only whole numbers enter through them.
     */
    public void setdD7(int  dD7) {
        this.dD7 = dD7;
    }

    public double getdD6() {
        return dD6;
    }

    public void setdD6(int  dD6) {
        this.dD6 = dD6;
    }

    public double getdD5() {
        return dD5;
    }

    public void setdD5(int  dD5) {
        this.dD5 = dD5;
    }

    public double getdD4() {
        return dD4;
    }

    public void setdD4(int  dD4) {
        this.dD4 = dD4;
    }

    public double getdD3() {
        return dD3;
    }

    public void setdD3(int  dD3) {
        this.dD3 = dD3;
    }

    public double getdD2() {
        return dD2;
    }

    public void setdD2(int  dD2) {
        this.dD2 = dD2;
    }

    public double getdD1() {
        return dD1;
    }

    public void setdD1(int  dD1) {
        this.dD1 = dD1;
    }

}
