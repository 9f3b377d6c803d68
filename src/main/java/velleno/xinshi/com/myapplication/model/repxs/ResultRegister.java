/*
 * Envelope for a registration reply: the Register account under obj, the outcome in code and msg,
 * and a top-level token.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultRegister {


    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public Register obj;
    @JsonProperty
    public String token;


}
