/*
 * Abstract subtype of SerializerProvider that adds no members.
 */
package serialization.core;

public abstract class ContentSerializerProvider extends SerializerProvider {}
