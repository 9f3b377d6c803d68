package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDataDictList {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    /**
     * obj is a bare list of VellenoType here, not a rows wrapper.
     */
    @JsonProperty
    public List<VellenoType> obj;
}
