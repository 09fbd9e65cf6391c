package com.example.jobify.extensions
