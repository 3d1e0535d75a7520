/*
 * Response body that Gson fills from the JSON keys MemberIDTo and ResultCode, with accessors that
 * only read or write the public fields. A key missing from the JSON leaves its field null.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPontaGlobalAllianceCardResponse {
    @Expose
    @SerializedName("MemberIDTo")
    public String MemberIDTo;
    @Expose
    @SerializedName("ResultCode")
    public String ResultCode;

    public String getMemberIDTo() {
        return this.MemberIDTo;
    }

    public String getResultCode() {
        return this.ResultCode;
    }

    public void setMemberIDTo(String str) {
        this.MemberIDTo = str;
    }

    public void setResultCode(String str) {
        this.ResultCode = str;
    }
}
