/*
 * Post-processes network results for NetworkClient, with caseIndex choosing what invoke does. Case
 * 0 turns a certificates response into CertificateItem entries with localized titles. Cases 1 and
 * 4 store the sign-in session in preferences, and cases 3 and 6 show an error. Cases 2, 5 and any
 * other index clear stored preferences. Every branch reads the client's context through holder,
 * and only cases 0, 1 and 4 return data; the rest return Unit.
 */
package app.network;

import android.content.Context;

import es.elvano.app.R;
import es.elvano.app.core.util.AppUtils;
import app.core.util.CoroutineUtils;
import es.elvano.app.data.repository.remote.responses.CertificateTypeResponse;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.repository.remote.responses.UserCertificatesResponse;
import es.elvano.app.data.repository.remote.responses.UserIrpfCertificateResponse;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ResponseHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction. It picks the invoke branch and, inside clearSession, decides whether
     * the cookie keys are removed as well.
     */
    public final int caseIndex;
    /**
     * Supplies the Context used for preferences, strings and error display.
     */
    public final NetworkClient holder;

    public ResponseHandler(NetworkClient holder, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.holder = holder;
    }

    /**
     * Stores the access token, refresh token, both cookie sets and the ID token expiry, then
     * returns the same response so the caller's chain continues with it. The access token is
     * written before the refresh token is checked, so a null refresh token fails after the access
     * token is already saved. Any throwable is rethrown unchanged through rethrow.
     */
    public final SignInResponse saveSession(SignInResponse it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            Context context2 = this.holder.context;
            String accessToken = it.getAccessToken();
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            AppUtils.saveString(context2, "accessToken", accessToken);
            String refreshToken = it.getRefreshToken();
            Context context3 = this.holder.context;
            Intrinsics.checkNotNullParameter(context3, "context");
            Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            AppUtils.saveString(context3, "refreshToken", refreshToken);
            // The general cookies are stored as their toString form. The SAP cookie entries are
            // concatenated with no separator, prefix or suffix and no length limit, so entries
            // "a=1;" and "b=2;" are saved as "a=1;b=2;".
            AppUtils.saveCookies(context3, it.getCookie().toString());
            AppUtils.saveSapCookies(context3, CollectionsKt.joinToString(it.getCookieSAP(), "", "", "", -1, "...", null));
            JSONObject decodeJwtPayload = CoroutineUtils.decodeJwtPayload(it.getIdToken());
            Long valueOf = decodeJwtPayload != null ? Long.valueOf(decodeJwtPayload.getLong("exp")) : null;
            // With no payload, the expiry falls back to the current time, in seconds like "exp".
            // getLong throws when the payload has no "exp" key.
            AppUtils.saveTokenExpiry(context3, valueOf != null ? valueOf.longValue() : new Date().getTime() / 1000);
            return it;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Always clears preferences. Cases 2 and 5 also remove the accessCookies and sapAccessCookies
     * keys, while every other index, including the default branch of invoke, clears preferences
     * only.
     */
    public final void clearSession() {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 2: {
                AppUtils.clearPreferences(this.holder.context);
                Context context4 = this.holder.context;
                Intrinsics.checkNotNullParameter(context4, "context");
                AppUtils.removeKey(context4, "accessCookies");
                AppUtils.removeKey(context4, "sapAccessCookies");
                return;
            }
            case 5: {
                AppUtils.clearPreferences(this.holder.context);
                Context context7 = this.holder.context;
                Intrinsics.checkNotNullParameter(context7, "context");
                AppUtils.removeKey(context7, "accessCookies");
                AppUtils.removeKey(context7, "sapAccessCookies");
                return;
            }
            default:
                AppUtils.clearPreferences(this.holder.context);
                return;
        }
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        NetworkClient networkClient = this.holder;
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0: {
                UserCertificatesResponse dto = (UserCertificatesResponse) result;
                Intrinsics.checkNotNullParameter(dto, "it");
                Context context = networkClient.context;
                Intrinsics.checkNotNullParameter(context, "context");
                CertificateTypeResponse[] certificates = dto.getCertificates();
                // One CertificateItem is made per certificate, in response order, and an empty
                // array gives an empty list.
                ArrayList certItemList = new ArrayList(certificates.length);
                for (CertificateTypeResponse certificateTypeResponse : certificates) {
                    // The domain type is looked up by the response's value string, while the title
                    // is chosen below from the response constant itself.
                    CertificateType certificateType = CertificateType.valueOf(certificateTypeResponse.getValue());
                    String stringForType;
                    switch (certificateTypeResponse) {
                        case DESP:
                            String string4 = context.getString(R.string.certificates_displacement);
                            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri\u2026ertificates_displacement)");
                            stringForType = string4;
                            break;
                        case IRPF:
                            String string = context.getString(R.string.certificates_irpf);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.certificates_irpf)");
                            stringForType = string;
                            break;
                        case ANTI:
                            String string5 = context.getString(R.string.certificates_antiquity);
                            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.certificates_antiquity)");
                            stringForType = string5;
                            break;
                        case HABE:
                            String string3 = context.getString(R.string.certificates_assets);
                            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.certificates_assets)");
                            stringForType = string3;
                            break;
                        case M145:
                            String string2 = context.getString(R.string.certificates_model);
                            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.certificates_model)");
                            stringForType = string2;
                            break;
                        // Any constant other than the five handled ones aborts the whole mapping
                        // with NoWhenBranchMatchedException.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The IRPF list belongs to the whole response, not to this certificate. Every
                    // item therefore gets its own fresh copy of the same entries, each built from
                    // getCyear, getJuper and getCodau, and a null list gives each item a null.
                    List<UserIrpfCertificateResponse> irpfCertificates = dto.getIrpfCertificates();
                    ArrayList<IrpfCertificateItem> irpfItems;
                    if (irpfCertificates != null) {
                        Iterable<UserIrpfCertificateResponse> iterable = irpfCertificates;
                        irpfItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (UserIrpfCertificateResponse irpf : iterable) {
                            irpfItems.add(new IrpfCertificateItem(irpf.getCyear(), irpf.getJuper(), irpf.getCodau()));
                        }
                    } else {
                        irpfItems = null;
                    }
                    certItemList.add(new CertificateItem(certificateType, stringForType, irpfItems, false));
                }
                return certItemList;
            }
            case 1:
                // Cases 1 and 4 behave the same: they store the session and return the response.
                return saveSession((SignInResponse) result);
            case 2: {
                clearSession();
                return unit;
            }
            case 3: {
                // Cases 3 and 6 ignore the result and only show the error.
                AppUtils.showError(this.holder.context);
                return unit;
            }
            case 4:
                return saveSession((SignInResponse) result);
            case 5: {
                clearSession();
                return unit;
            }
            case 6: {
                AppUtils.showError(this.holder.context);
                return unit;
            }
            default: {
                // An index of 7 or higher, or a negative index, lands here and clears preferences
                // only, without removing the cookie keys.
                clearSession();
                return unit;
            }
        }
    }

    // Lets checked exceptions escape without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
