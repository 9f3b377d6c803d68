/*
 * Holds one custom template entry read by Jackson, with unknown keys ignored.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomTemp {
    @JsonProperty
    public String materalCode;
    @JsonProperty
    public String materalId;
    @JsonProperty
    public String createTime;
    @JsonProperty
    public String experTempName;
        @JsonProperty
    public String tempId;
    /**
     * userId is a primitive int, so a missing key or a JSON null gives 0 rather than null.
     */
    @JsonProperty
    public int userId;
    @JsonProperty
    public String R;





}
