// Stand-in for the app-level mapper the data-binding compiler generates: merges the app module's mapper (and, through
// its dependencies, every library module's). It is looked up by name so this runtime compiles without the app.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_MAPPER = "com.example.new_file_manager.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }
}
