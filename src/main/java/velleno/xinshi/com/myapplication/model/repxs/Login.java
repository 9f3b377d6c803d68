/*
 * Holds the user account that ResultLogin carries under obj. Every field is a String, so numeric
 * JSON values such as id or status arrive as text through Jackson's scalar coercion. By contrast,
 * Register declares id, auditNum and status as ints, so code that moves data between the two must
 * convert those fields.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Login {
    @JsonProperty
    public String businessLicense;
    @JsonProperty
    public String userImg;
    @JsonProperty
    public String enterpriseCode;
    @JsonProperty
    public String address;
    @JsonProperty
    public String nickName;
    @JsonProperty
    public String auditNum;
    @JsonProperty
    public String taxRegistration;
    @JsonProperty
    public String telePhone;
    @JsonProperty
    public String passwd;
    @JsonProperty
    public String name;
    /**
     * id is text here, unlike the int id in Register, so comparisons must use equals rather than
     * ==.
     */
    @JsonProperty
    public String id;
    @JsonProperty
    public String userCompany;
    @JsonProperty
    public String applyTime;
    @JsonProperty
    public String email;
    @JsonProperty
    public String status;
    @JsonProperty
    public String userRole;
    @JsonProperty
    public String userType;



    /**
     * The string covers every field except userRole and userType, so those two never appear in log
     * output built from it.
     */
    @Override
    public String toString() {
        return "Login [businessLicense="+businessLicense+", userImg="+userImg+", enterpriseCode="+enterpriseCode+", address="+address+", nickName="+nickName+", auditNum="+auditNum+", taxRegistration="+taxRegistration+", telePhone="+telePhone+", passwd="+passwd+", name="+name+", Id="+id+", userCompany="+userCompany+", applyTime="+applyTime+", email="+email+", status="+status+"]";
    }
}
