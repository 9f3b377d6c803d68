/*
 * Full user profile parsed from JSON, with every field kept as a String. toString, equals and
 * hashCode all go over the same fifteen fields, so two instances are equal and hash alike exactly
 * when each field matches, nulls included. That pairing lets a UserInfo act as a HashMap or
 * HashSet key. clone builds a new top-level copy through Object.clone.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo implements Serializable, Cloneable{

    @JsonProperty  public String address;
    @JsonProperty  public String taxRegistration;
    @JsonProperty public String applyTime;
    @JsonProperty public String userImg;
    @JsonProperty public String nickName;
    @JsonProperty public String email;
    @JsonProperty public String userCompany;
    @JsonProperty public String name;
    @JsonProperty public String passwd;
    @JsonProperty public String id;
    @JsonProperty public String auditNum;
    @JsonProperty public String telePhone;
    @JsonProperty public String enterpriseCode;
    @JsonProperty public String businessLicense;
    @JsonProperty public String status;



    @Override
    public String toString() {
        // Prints all fifteen fields, with id under the label Id; a null field shows as the text
        // null through string concatenation.
        return "UserInfo [businessLicense=" + businessLicense + ", userImg=" + userImg
                + ", enterpriseCode=" + enterpriseCode + ", address=" + address + ", nickName="
                + nickName + ", auditNum=" + auditNum + ", taxRegistration=" + taxRegistration
                + ", telePhone=" + telePhone + ", passwd=" + passwd + ", name=" + name + ", Id="
                + id + ", userCompany=" + userCompany + ", applyTime=" + applyTime + ", email="
                + email + ", status=" + status + "]";
    }

    @Override
    public boolean equals(Object obj) {

        // Returns true for the same reference before any field is read.
        if (this == obj)
            return true;

        // instanceof is false for null, so equals(null) returns false; because instanceof accepts
        // subclasses, a subclass instance can still compare equal here.
        if (!(obj instanceof UserInfo))
            return false;
        else
        {
            UserInfo userInfo = (UserInfo)obj;
            // Each check treats two nulls as equal and a null against a non-null as different; the
            // first mismatch returns false, so field order only changes how early it stops.
            if (this.businessLicense != null ? !this.businessLicense.equals(userInfo.businessLicense) : userInfo.businessLicense != null)
                return false;
            if (this.userImg != null ? !this.userImg.equals(userInfo.userImg) : userInfo.userImg != null)
                return false;
            if (enterpriseCode != null ? !enterpriseCode.equals(userInfo.enterpriseCode) : userInfo.enterpriseCode != null)
                return false;
            if (address != null ? !address.equals(userInfo.address) : userInfo.address != null)
                return false;
            if (nickName != null ? !nickName.equals(userInfo.nickName) : userInfo.nickName != null)
                return false;
            if (auditNum != null ? !auditNum.equals(userInfo.auditNum) : userInfo.auditNum != null)
                return false;
            if (taxRegistration != null ? !taxRegistration.equals(userInfo.taxRegistration) : userInfo.taxRegistration != null)
                return false;
            if (telePhone != null ? !telePhone.equals(userInfo.telePhone) : userInfo.telePhone != null)
                return false;
            if (passwd != null ? !passwd.equals(userInfo.passwd) : userInfo.passwd != null)
                return false;
            if (name != null ? !name.equals(userInfo.name) : userInfo.name != null)
                return false;
            if (id != null ? !id.equals(userInfo.id) : userInfo.id != null)
                return false;
            if (userCompany != null ? !userCompany.equals(userInfo.userCompany) : userInfo.userCompany != null)
                return false;
            if (applyTime != null ? !applyTime.equals(userInfo.applyTime) : userInfo.applyTime != null)
                return false;
            if (email != null ? !email.equals(userInfo.email) : userInfo.email != null)
                return false;
            if (status != null ? !status.equals(userInfo.status) : userInfo.status != null)
                return  false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Uses the 31-multiplier scheme over the same fields in the same order as equals, with a
        // null field adding 0, so equal objects hash alike. Example: with only status set, the
        // result is status.hashCode(); with only email set to a string hashing to h, it is 31*h,
        // since status then adds 31*h+0. Overflow wraps in int arithmetic.
        int result = businessLicense != null ? businessLicense.hashCode() : 0;
        result = 31 * result + (userImg != null ? userImg.hashCode() : 0);
        result = 31 * result + (enterpriseCode != null ? enterpriseCode.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (auditNum != null ? auditNum.hashCode() : 0);
        result = 31 * result + (taxRegistration != null ? taxRegistration.hashCode() : 0);
        result = 31 * result + (telePhone != null ? telePhone.hashCode() : 0);
        result = 31 * result + (passwd != null ? passwd.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (userCompany != null ? userCompany.hashCode() : 0);
        result = 31 * result + (applyTime != null ? applyTime.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (status!=null? status.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() {
        UserInfo userInfo = null;
        try {
            // Object.clone copies each field reference into a new UserInfo, sharing the immutable
            // Strings. Since the class implements Cloneable, the catch branch is not reached in
            // practice; if it were, the method would return null.
            userInfo = (UserInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return userInfo;
    }
}
