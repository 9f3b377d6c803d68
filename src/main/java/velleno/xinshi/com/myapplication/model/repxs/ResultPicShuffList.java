/*
 * Envelope for the picture list: PicShuffRows under obj, plus code, msg, an int total and tag.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPicShuffList {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public PicShuffRows obj;
    @JsonProperty
    public int total;
    @JsonProperty
    public String tag;




}
