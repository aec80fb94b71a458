package nav

typealias NavigationUtils = navigation.NavigationUtils
