package androidx.databinding;

/** The merged mapper that the data-binding compiler generates in a Gradle build: DataBindingUtil loads it by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galmeto.firstcampro.china.DataBinderMapperImpl());
    }
}
