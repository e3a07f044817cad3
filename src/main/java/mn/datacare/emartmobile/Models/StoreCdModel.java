/*
 * Plain holder for the two Strings storenm and storecd, which start null and change only through
 * their setters; it carries no JSON annotations.
 */
package mn.datacare.emartmobile.Models;

public class StoreCdModel {
    private String storenm;
    private String storecd;


    public  String getStorenm(){
        return  storenm;
    }
    public void setStorenm(String storenm){
        this.storenm=storenm;
    }
    public  String getStorecd(){
        return  storecd;
    }
    public void setStorecd(String storecd){
        this.storecd=storecd;
    }
}
