/*
 * Dictionary entry parsed from JSON: type, code, value name, value code, description and status as
 * strings, plus the int ids id, valId and dictId, which default to 0 when missing.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VellenoType{
    @JsonProperty public String dictDesc;
    @JsonProperty  public String dictCode;
    @JsonProperty   public String dictType;
    @JsonProperty   public String dictValName;
    @JsonProperty   public String dictValCode;
    @JsonProperty public int id;
    @JsonProperty   public int valId;
    @JsonProperty   public int dictId;
    @JsonProperty  public String dictStatus;
}
