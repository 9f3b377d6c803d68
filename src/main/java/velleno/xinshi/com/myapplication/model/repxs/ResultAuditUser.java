/*
 * Envelope for an audit-user reply: code and msg report the outcome, obj holds the AuditUser, and
 * token sits at top level beside it.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultAuditUser {

    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public AuditUser obj;
    @JsonProperty
    public String token;

}
