/*
 * Describes one material-experiment entry that links a material, a template and a project.
 * MaterExperRows holds lists of these, and ResultMaterExperList, ResultCustomTempList and
 * ResultTempInfo all reuse that wrapper as their obj, so changing a field here changes all three
 * responses.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaterExper {
@JsonProperty
    public String createTime;
    @JsonProperty
    public String projectCode;
    @JsonProperty
    public String experTempName;
    @JsonProperty
    public String materalId;
    @JsonProperty
    public String tempId;
    @JsonProperty
    public String projectName;
    @JsonProperty
    public String status;

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "MaterExper{" +
                "createTime='" + createTime + '\'' +
                ", projectCode='" + projectCode + '\'' +
                ", experTempName='" + experTempName + '\'' +
                ", materalId='" + materalId + '\'' +
                ", tempId='" + tempId + '\'' +
                ", projectName='" + projectName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

}
