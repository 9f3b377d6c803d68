/*
 * Builds a feedback payload whose four string fields start with preset values.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Feedback {
    /**
     * Jackson first builds the object with these presets and then overwrites only the keys present
     * in the JSON, so any absent key keeps its preset.
     */
    @JsonProperty
    public String token="123456";
    @JsonProperty
    public String userId="1413";
    @JsonProperty
    public String userAdvice="国家电网要加强基础建设投入";
    @JsonProperty
    public String tag="1116";

    @Override
    public String toString() {
        // Joins all four fields into one bracketed line.
        return "Feedback [token="+token+", userId="+userId+", userAdvice="+userAdvice+", tag="+tag+"]";
    }
}
