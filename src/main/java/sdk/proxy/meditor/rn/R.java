package sdk.proxy.meditor.rn;

final public class R {

    private R() {}

    final public static class xml {
        private xml() {}

        public static int rnc_file_provider_paths = 2131886082;
    }
}
