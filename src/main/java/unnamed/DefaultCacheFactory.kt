package unnamed

/**
 * Makes the cache header policy that [HttpCacheUtils] hands out.
 */
class DefaultCacheFactory : () -> CacheHeaderPolicy {
    override fun invoke(): CacheHeaderPolicy = CacheHeaderPolicy.INSTANCE
}
