package ads.util

/** A class that always fails to resolve eligible adapter classes. */
class NullNameResolver(
) : NameResolver {

  /** Fails to resolve the class name by always returning null. */
  override fun resolve(name: String): NamedAdapter? {
    // Every name gives null, so callers must handle a missing adapter.
    return null
  }
}
