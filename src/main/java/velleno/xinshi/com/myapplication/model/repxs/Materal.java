/*
 * Holds one material's id, code, name, description and sort value as strings. MateralRows lists
 * these under obj in ResultMateralList.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Materal {
    @JsonProperty
    public String materalDesc;
    @JsonProperty
    public String materalCode;
    @JsonProperty
    public String materalName;
    @JsonProperty
    public String materalId;
    @JsonProperty
    public String materalSort;


}
