package adpreload

typealias AdState = h2.a_2
