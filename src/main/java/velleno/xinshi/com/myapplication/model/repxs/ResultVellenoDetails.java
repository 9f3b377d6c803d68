package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response wrapper for one VellenoDetail. Unknown fields are skipped when parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultVellenoDetails {

    @JsonProperty
    public String msg;
    @JsonProperty
    public String code;
    @JsonProperty
    public VellenoDetail obj;
    @JsonProperty
    public String token;
}
