// Stand-in for Google's User Messaging Platform (UMP) consent information (a consent service, not
// rebuilt here): no consent form is available here.
package com.google.android.ump;

public class ConsentInformation {
  public boolean isConsentFormAvailable() {
    return false;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
