/*
 * Holds one audit-user record that Jackson reads from JSON, under obj in ResultAuditUser. The
 * class-level ignoreUnknown setting drops unexpected keys instead of failing, and a key that is
 * absent leaves its field null.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditUser {
    @JsonProperty
    public String auditUserId;
    @JsonProperty
    public String auditDesc;
    @JsonProperty
    public String userId;
    @JsonProperty
    public String status;
    @JsonProperty
    public String token;

    @Override
    public String toString() {
        // Prints all five fields in declaration order, so a missing value shows as the word null.
        return "AuditUser [auditUserId=" + auditUserId
                + ", auditDesc=" + auditDesc
                + ", userId=" + userId
                + ", status=" + status
                + ", token=" + token
                + "]";
    }

}
