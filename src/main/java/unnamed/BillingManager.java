/*
 * Builds a BillingClient lazily and runs actions against it once it is ready. connect either runs
 * an action at once or queues it in pendingCallbacks and starts a single connection, and that
 * connection's setup callback drains the queue on success. isConnecting and pendingCallbacks are
 * the state shared between connect and that callback. setPurchased keeps per-SKU flags in the
 * "billing" shared preferences. The ResponseCodes companion turns billing codes into names.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;

public final class BillingManager {
    /**
     * Singleton holder whose creator is BillingManagerFactory.INSTANCE; it also carries the
     * code-name lookups.
     */
    public static final ResponseCodes Companion;
    /**
     * Actions waiting for a ready client. They are removed only after a successful setup, so a
     * failed attempt leaves them queued for the next connect call.
     */
    public final LinkedList pendingCallbacks;
    public final SharedPreferences prefs;
    /**
     * True while a startConnection call is outstanding, so further connect calls queue their
     * action instead of connecting again. Both listener callbacks clear it.
     */
    public boolean isConnecting;
    public BillingClient billingClient;
    /**
     * Within this class it is only ever set to null, once before each action receives the client.
     */
    public PurchaseUpdateListener pendingRequest;

    static {
        BillingManagerFactory factory = BillingManagerFactory.INSTANCE;
        ResponseCodes codes = new ResponseCodes(factory);
        Companion = codes;
    }

    public final synchronized void connect(Context context, Function1<? super BillingClient, Unit> action1) {
        // The client is built only once, so only the context from the first call reaches
        // BillingPurchaseListener.
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
            builder.setListener(new BillingPurchaseListener(this, context));
            billingClient = builder.build();
        }
        BillingClient cli = billingClient;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached.
        if (cli == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (cli.isReady()) {
            pendingRequest = null;
            BillingClient appcon = billingClient;
            if (appcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            } else {
                action1.invoke(appcon);
                return;
            }
        } else {
            // Queued before startConnection, so the setup callback, which iterates this same list,
            // sees it.
            pendingCallbacks.add(action1);
            if (!isConnecting) {
                isConnecting = true;
                BillingClient cli2 = billingClient;
                if (cli2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else {
                    BillingClientStateListener listener = new BillingClientStateListener() {
                        @Override
                        public final void onBillingSetupFinished(BillingResult result) {
                            result.getClass();
                            LinkedList callbacks = pendingCallbacks;
                            isConnecting = false;
                            // Code 0 is OK (see responseCodeName). On any other code the actions
                            // stay queued and isConnecting is already false, so the next connect
                            // call retries.
                            if (result.getResponseCode() == 0) {
                                Iterator itr = callbacks.iterator();
                                Function1 callback;
                                BillingClient client;
                                while (itr.hasNext()) {
                                    callback = (Function1)itr.next();
                                    pendingRequest = null;
                                    client = billingClient;
                                    if (client == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                        throw null;
                                    } else {
                                        callback.invoke(client);
                                    }
                                }
                                // Cleared only after each queued action has been given the client.
                                Collection col1 = callbacks;
                                col1.clear();
                            }
                        }

                        @Override
                        public final void onBillingServiceDisconnected() {
                            // A disconnect only resets the flag; queued actions wait for a later
                            // connect and a successful setup.
                            isConnecting = false;
                        }
                    };
                    cli2.startConnection(listener);
                }
            }
        }
    }

    public BillingManager(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("billing", 0);
        prefs = preferences;
        pendingCallbacks = new LinkedList();
    }

    /**
     * True stores the key "purchased_" + sku as true. False removes the key instead of storing
     * false, so no entry is left behind. For sku "pro" the key is "purchased_pro".
     */
    public final void setPurchased(String sku, boolean value) {
        SharedPreferences prefs = this.prefs;
        if (value) {
            prefs.getClass();
            SharedPreferences.Editor edi = prefs.edit();
            edi.putBoolean("purchased_" + sku, true);
            edi.apply();
        } else {
            prefs.getClass();
            SharedPreferences.Editor edi = prefs.edit();
            edi.remove("purchased_" + sku);
            edi.apply();
        }
    }

    public static final class ResponseCodes extends SingletonHolder<BillingManager, Context> {
        public ResponseCodes(Function1<? super Context, BillingManager> creator) {
            super(creator);
        }

        /**
         * Code 12 is checked before the switch, and -2 through 8 are handled by the switch. Any
         * other code falls through to HashAndFormatUtils.appendInt with the "UNKNOWN_" prefix.
         */
        public static String responseCodeName(int code) {
            String r;
            if (code != 12) {
                switch (code) {
                    case -2:
                    return "FEATURE_NOT_SUPPORTED";
                    case -1:
                    return "SERVICE_DISCONNECTED";
                    case 0:
                    return "OK";
                    case 1:
                    return "USER_CANCELED";
                    case 2:
                    return "SERVICE_UNAVAILABLE";
                    case 3:
                    return "BILLING_UNAVAILABLE";
                    case 4:
                    return "ITEM_UNAVAILABLE";
                    case 5:
                    return "DEVELOPER_ERROR";
                    case 6:
                    return "ERROR";
                    case 7:
                    return "ITEM_ALREADY_OWNED";
                    case 8:
                    return "ITEM_NOT_OWNED";
                }
                r = HashAndFormatUtils.appendInt(code, "UNKNOWN_");
            } else {
                r = "NETWORK_ERROR";
            }
            return r;
        }

        /**
         * Sub-response codes 0 to 2 get names; any other code gets the same "UNKNOWN_" fallback.
         */
        public static String subResponseCodeName(int code) {
            String r;
            if (code != 0) {
                if (code != 1) {
                    if (code != 2) {
                        r = HashAndFormatUtils.appendInt(code, "UNKNOWN_");
                    } else {
                        r = "USER_INELIGIBLE";
                    }
                } else {
                    r = "PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS";
                }
            } else {
                r = "NO_APPLICABLE_SUB_RESPONSE_CODE";
            }
            return r;
        }
    }
}
