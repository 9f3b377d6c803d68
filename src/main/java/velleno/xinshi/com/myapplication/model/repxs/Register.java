/*
 * Holds the account data that ResultRegister carries under obj. It mirrors Login, but auditNum, id
 * and status are ints here, so those JSON values must be numbers or numeric strings for Jackson to
 * bind them.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Register {
    @JsonProperty
    public String businessLicense;
    @JsonProperty
    public String note;
    @JsonProperty
    public String userImg;
    @JsonProperty
    public String enterpriseCode;
    @JsonProperty
    public String address;
    @JsonProperty
    public String nickName;
    /**
     * A missing key or a JSON null for an int field gives 0.
     */
    @JsonProperty
    public int auditNum;
    @JsonProperty
    public String taxRegistration;
    @JsonProperty
    public String telePhone;
    @JsonProperty
    public String passwd;
    @JsonProperty
    public String name;
    @JsonProperty
    public String userCompany;
    @JsonProperty
    public int id;
    @JsonProperty
    public String applyTime;
    @JsonProperty
    public String email;
    @JsonProperty
    public int status;

    /**
     * Lists all sixteen fields in declaration order, with ints printed as digits and null strings
     * as null.
     */
    @Override
    public String toString() {
        return "Register [businessLicense="+businessLicense+", note="+note+", userImg="+userImg+", enterpriseCode="+enterpriseCode+", address="+address+", nickName="+nickName+", auditNum="+auditNum+", taxRegistration="+taxRegistration+", telePhone="+telePhone+", passwd="+passwd+", name="+name+", userCompany="+userCompany+", id="+id+", applyTime="+applyTime+", email="+email+", status="+status+"]";
    }
}
