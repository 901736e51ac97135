/*
 * Stand-in for Yandex AppMetrica (com.yandex.metrica), not the real library: only the members
 * this app calls. It records and sends nothing.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {

    private YandexMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
