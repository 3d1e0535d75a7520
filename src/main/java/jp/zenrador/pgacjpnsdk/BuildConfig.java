package jp.zenrador.pgacjpnsdk;

public final class BuildConfig {
}
