package app.core.runtime.entries;

public interface Handle {
}
