package unnamed

import android.content.Context

/** Makes the one BillingManager on the first BillingManager.Companion.getInstance(context). */
object BillingManagerFactory : (Context) -> BillingManager {
    override fun invoke(context: Context): BillingManager = BillingManager(context.applicationContext)
}
