package android.databinding;

/**
 * The host's stand-in for the generated mapper while src/main's DataBinderMapper is out of the
 * build (issue 15): the data binding runtime loads this class when ViewDataBinding and
 * DataBindingUtil initialise, so no binding can be built without it. It maps no layout. Delete it
 * when the generated mapper comes into the build, or it hides that one from the tests.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
}
