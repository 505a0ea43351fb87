/*
 * Immutable RolloutAssignment holding the five rollout fields given at construction, with getters
 * that return them unchanged. equals and hashCode use all five fields, so two assignments with the
 * same values match in sets and maps.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

public final class RolloutAssignmentValue
  extends RolloutAssignment
{
  public final String rolloutId;
  public final String variantId;
  public final String parameterKey;
  public final String parameterValue;
  public final long templateVersion;
  
  public RolloutAssignmentValue(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }
  
  @Override
  public final String getRolloutId() {
    return rolloutId;
  }
  
  @Override
  public final String getVariantId() {
    return variantId;
  }
  
  @Override
  public final String getParameterKey() {
    return parameterKey;
  }
  
  @Override
  public final String getParameterValue() {
    return parameterValue;
  }
  
  @Override
  public final long getTemplateVersion() {
    return templateVersion;
  }
  
  @Override
  public final String toString() {
    return 
      "RolloutAssignment{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + ", parameterKey=" + this.parameterKey + ", parameterValue=" + this.parameterValue + ", templateVersion=" + this.templateVersion + "}";
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RolloutAssignment implementation can be equal to this one, because the other side is
    // read through its getters.
    if ((o instanceof RolloutAssignment)) {
      RolloutAssignment that = (RolloutAssignment)o;
      // The fields of this object are dereferenced, so a null string passed to the constructor
      // throws NullPointerException here and in hashCode.
      return (this.rolloutId.equals(that.getRolloutId())) && (this.variantId.equals(that.getVariantId())) && (this.parameterKey.equals(that.getParameterKey())) && (this.parameterValue.equals(that.getParameterValue())) && (this.templateVersion == that.getTemplateVersion());
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes the order of the fields matter.
    h *= 1000003;
    h ^= this.rolloutId.hashCode();
    h *= 1000003;
    h ^= this.variantId.hashCode();
    h *= 1000003;
    h ^= this.parameterKey.hashCode();
    h *= 1000003;
    h ^= this.parameterValue.hashCode();
    h *= 1000003;
    // Folds the 64-bit version by XORing its high and low halves: 4294967297 has halves 1 and 1,
    // so it contributes 0.
    h ^= (int)(this.templateVersion >>> 32 ^ this.templateVersion);
    return h;
  }
}
