/*
 * Request body whose five public fields Gson writes under the PascalCase keys named in
 * SerializedName. Callers fill it through the setters before serialization, and each getter and
 * setter only reads or writes its matching field.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPontaGlobalAllianceCardRequest {
    /**
     * Expose only matters for a Gson built with excludeFieldsWithoutExposeAnnotation, and every
     * field here carries it, so all five are included either way.
     */
    @Expose
    @SerializedName("EncryptedKeyVer")
    public int EncryptedKeyVer;
    /**
     * An unset String stays null, and Gson leaves null fields out of the JSON unless it is
     * configured with serializeNulls.
     */
    @Expose
    @SerializedName("EncryptedMemberIDFrom")
    public String EncryptedMemberIDFrom;
    @Expose
    @SerializedName("PartnerCodeFrom")
    public String PartnerCodeFrom;
    @Expose
    @SerializedName("PartnerCodeTo")
    public String PartnerCodeTo;
    /**
     * Int fields default to 0 if never set, and Gson still writes that 0.
     */
    @Expose
    @SerializedName("SDKVer")
    public int SDKVer;

    public int getEncryptedKeyVer() {
        return this.EncryptedKeyVer;
    }

    public String getEncryptedMemberIDFrom() {
        return this.EncryptedMemberIDFrom;
    }

    public String getPartnerCodeFrom() {
        return this.PartnerCodeFrom;
    }

    public String getPartnerCodeTo() {
        return this.PartnerCodeTo;
    }

    public int getSDKVer() {
        return this.SDKVer;
    }

    public void setEncryptedKeyVer(int i) {
        this.EncryptedKeyVer = i;
    }

    public void setEncryptedMemberIDFrom(String str) {
        this.EncryptedMemberIDFrom = str;
    }

    public void setPartnerCodeFrom(String str) {
        this.PartnerCodeFrom = str;
    }

    public void setPartnerCodeTo(String str) {
        this.PartnerCodeTo = str;
    }

    public void setSDKVer(int i) {
        this.SDKVer = i;
    }
}
